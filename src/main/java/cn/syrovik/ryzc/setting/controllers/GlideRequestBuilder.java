/*
 * Glide request builder that narrows return types so chained calls keep returning
 * GlideRequestBuilder. Overridden methods forward to named methods, which call the superclass and
 * cast the result back. GlideRequests creates the instances through asType.
 */
package cn.syrovik.ryzc.setting.controllers;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

	GlideRequestBuilder(Glide glide, RequestManager requestManager,
			Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
	}
	

    @CheckResult
    @Override
    public RequestBuilder clone(){
        return copy();
    }

	@NonNull
    @CheckResult
    @Override
    public RequestBuilder apply(@NonNull RequestOptions options){
        // Goes through withOptions, which calls super.apply; if withOptions called apply instead,
        // the two would call each other without end.
        return withOptions(options);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> withOptions(@NonNull RequestOptions options){
        // The cast holds because the superclass apply returns the builder it was called on.
        return (GlideRequestBuilder)super.apply(options);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object o){
        return (GlideRequestBuilder)super.load(o);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable String s){
        return (GlideRequestBuilder)super.load(s);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId){
        return (GlideRequestBuilder)super.load(resourceId);
    }

    @CheckResult
    public GlideRequestBuilder<TranscodeType> copy(){
        // Calls super.clone rather than clone, since clone forwards here.
        return (GlideRequestBuilder)super.clone();
    }
	
}
