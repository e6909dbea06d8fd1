package app.DALVELIA;

/**
 * Declares no attribute ids, so no code can refer to an attribute through this class.
 */
public final class R$attr {
}
