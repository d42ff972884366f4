// Build step (run by build/android-prepare.sh with Java's source launcher): rewrites AARs built on the old
// support library (android.support.*) to AndroidX names with Jetifier's processor, as the Android Gradle plugin does.
// Usage: java -cp <jetifier-processor class path> build/Jetify.java IN.aar OUT.aar [IN2.aar OUT2.aar ...]
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            mappings.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform(mappings, true);
    }
}
