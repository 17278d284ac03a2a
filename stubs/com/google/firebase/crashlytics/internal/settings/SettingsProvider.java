package com.google.firebase.crashlytics.internal.settings;

/** Stand-in for the Crashlytics settings provider. */
public final class SettingsProvider {
}
