/*
 * Forwards every app-module hook Glide calls to a single MyGlideModule made in the constructor, so
 * options, component registration and manifest parsing all follow that module. It excludes no
 * other modules. It supplies GeneratedRequestManagerFactory, which makes Glide hand out
 * GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import cn.syrovik.ryzc.setting.controllers.MyGlideModule;

/**
 * What Glide's annotation processor would have written for MyGlideModule: Glide 4.8 loads this
 * class by name (no-arg constructor) and takes the app's options and request-manager factory
 * from it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new MyGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory per call; the factory holds no state, so any instance serves.
        return new GeneratedRequestManagerFactory();
    }
}
