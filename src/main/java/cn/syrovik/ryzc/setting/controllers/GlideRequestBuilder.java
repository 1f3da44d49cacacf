package cn.syrovik.ryzc.setting.controllers;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Same pattern as GlideRequestOptions: the overrides forward to named methods that call super and
 * cast, so chains keep TranscodeType.
 */
public class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

	/**
	 * Package-private; GlideRequests.asType creates it from this package.
	 */
	GlideRequestBuilder(e_2 glide, l requestManager,
			Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
	}
	

    @CheckResult
    @Override
    public k b(){
        return copy();
    }

	@NonNull
    @CheckResult
    @Override
    public k b(@NonNull com.a.a.g.e options){
        return withOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public k b(@DrawableRes @Nullable @RawRes Integer resourceId){
        // With load overloads for Integer, String and Object, a bare null literal does not
        // compile. Cast it to pick one.
        return load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public k b(@Nullable Object o){
        return load(o);
    }

    @NonNull
    @CheckResult
    @Override
    public k b(@Nullable String s){
        return load(s);
    }

	 @CheckResult
 	 @Override
	 public Object clone() {
		 // Goes through copy(), so the clone is a GlideRequestBuilder.
		 return copy();
	 }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> withOptions(@NonNull com.a.a.g.e options){
        // The cast throws ClassCastException if the superclass returns any other type.
        return (GlideRequestBuilder)super.b(options);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object o){
        return (GlideRequestBuilder)super.b(o);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable String s){
        return (GlideRequestBuilder)super.b(s);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId){
        return (GlideRequestBuilder)super.b(resourceId);
    }

    @CheckResult
    public GlideRequestBuilder<TranscodeType> copy(){
        return (GlideRequestBuilder)super.b();
    }
	
}
