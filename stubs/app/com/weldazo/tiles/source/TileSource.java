// Stand-in for the map SDK's TileSource (the SDK itself is not available). The stand-in MapView
// loads no tiles; a source only names the kind of map asked for.
package com.weldazo.tiles.source;

public class TileSource {

    public static final TileSource MAPMYINDIA_RETINA = new TileSource("MapmyIndiaRetina");
    public static final TileSource MMI_WORLD_IMAGERY_512 = new TileSource("MmiWorldImagery512");

    private final String name;

    public TileSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
