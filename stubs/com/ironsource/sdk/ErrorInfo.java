package com.ironsource.sdk;

/**
 * Stand-in for the ad SDK's error details, handed to callbacks as they are.
 */
public final class ErrorInfo {
}
