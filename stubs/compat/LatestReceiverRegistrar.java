package compat;

/** Stand-in for the support library's latest-platform receiver registration: the same call. */
public final class LatestReceiverRegistrar extends OreoReceiverRegistrar {
}
