package com.google.firebase.crashlytics.internal.breadcrumbs;

/** Stand-in for Crashlytics' breadcrumb source: takes the handler its breadcrumbs go to. */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
