package app.DALVELIA;

public final class R {
}
