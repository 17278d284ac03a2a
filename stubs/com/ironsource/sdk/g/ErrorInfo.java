package com.ironsource.sdk.g;

/**
 * Stand-in for the ad SDK's error details, handed to callbacks as they are.
 */
public final class ErrorInfo {
}
