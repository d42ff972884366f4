// Stand-in for EasyImage (com.github.jkwiecien:EasyImage, JitPack only, not served by the Maven
// registry): what EasyImage.handleActivityResult reports to the caller.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    public abstract void onCanceled(EasyImage.ImageSource source, int type);
}
