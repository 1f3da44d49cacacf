/*
 * RequestManager whose builders are GlideRequestBuilder instances and whose stored options are
 * always GlideRequestOptions. The superclass makes its builders through as(Class), which is
 * overridden here. That is why the narrowing casts in asBitmap, asDrawable and the load methods
 * hold.
 */
package cn.syrovik.ryzc.setting.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
	@NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder as(@NonNull Class resourceClass) {
        // The raw override forwards to the typed asType.
        return asType(resourceClass);
    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(
        @NonNull Class<ResourceType> resourceClass
    ) {
        // The builder receives this manager, so its requests follow this manager's lifecycle.
        return new
            GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap(){
        return (GlideRequestBuilder<Bitmap>)super.asBitmap();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable(){
        return (GlideRequestBuilder<Drawable>)super.asDrawable();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String s){
        // Same as asDrawable().load(s): Glide's loaders treat the string as a URL, a file path or
        // a URI.
        return (GlideRequestBuilder<Drawable>)super.load(s);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Integer i){
        return (GlideRequestBuilder<Drawable>)super.load(i);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // keep the stored options of type GlideRequestOptions
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Plain options are copied field by field into a new GlideRequestOptions, so the
            // stored object can always be cast to that type.
            super.setRequestOptions(new GlideRequestOptions().withOption(options));
        }
    }
}
