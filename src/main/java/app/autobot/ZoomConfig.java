package app.autobot;

public class ZoomConfig {
    public static int zoomLevel = 1;
    
    public static int zoomLevel() {
    	return zoomLevel;
    }
}
