package prisma.photo.sketch.cartoon.photography;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
