package cn.syrovik.ryzc.setting.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.a.a.d.h;
import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * The overrides return GlideRequestBuilder through named methods, so the resource type is kept on
 * chained calls.
 */
public class GlideRequests extends l {

	public GlideRequests(@NonNull e_2 glide, @NonNull h lifecycle,
	@NonNull m requestManagerTreeNode, @NonNull Context context) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

    @Override
    @NonNull
    @CheckResult
    public k b(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public k b(@Nullable Integer resourceId) {
        return load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public k b(@Nullable String s) {
        return load(s);
    }

    @Override
    @NonNull
    @CheckResult
    public k c() {
        return asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public k d() {
        return asBitmap();
    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(
        @NonNull Class<ResourceType> resourceClass
    ) {
        // Constructed directly rather than through super, so the result is always a
        // GlideRequestBuilder.
        return new
            GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap(){
        // Throws ClassCastException unless the superclass call returns a GlideRequestBuilder.
        return (GlideRequestBuilder<Bitmap>)super.d();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable(){
        return (GlideRequestBuilder<Drawable>)super.c();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String s){
        return (GlideRequestBuilder<Drawable>)super.b(s);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Integer i){
        return (GlideRequestBuilder<Drawable>)super.b(i);
    }

    @Override
    protected void a(@NonNull com.a.a.g.e options) {
        // keep the stored options of type GlideRequestOptions
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            // Any other options object is wrapped in a new GlideRequestOptions. This keeps the
            // casts in GlideRequestOptions valid on the stored options.
            super.a(new GlideRequestOptions().withOption(options));
        }
    }
}
