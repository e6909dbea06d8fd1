package app.DALVELIA;

public final class Manifest {
}
