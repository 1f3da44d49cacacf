/*
 * Options type that GlideRequests stores for its requests, built so every chained call stays typed
 * as GlideRequestOptions. Each overridden builder method hands off to a named final method that
 * runs the superclass version and casts the result. The casts hold because the superclass returns
 * either the same object or a clone, and the clone keeps this runtime class. placeholder and error
 * narrow the return type directly instead of handing off.
 */
package cn.syrovik.ryzc.setting.controllers;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override of RequestOptions forwards to a named final method, which calls the superclass
 * version and casts back. This keeps GlideRequestOptions as the type through chained calls.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

	@Override
	@CheckResult
	@NonNull
	public RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float factor) {
		// The annotation limits the factor to 0.0 through 1.0; for example, 0.5 loads at half the
		// target size.
		return withFactor(factor);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions override(int width, int height) {
		// Sizes are in pixels: withSize(200, 100) requests a 200 by 100 result instead of the
		// target view's size.
		return withSize(width, height);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return withStrategy(strategy);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions downsample(@NonNull DownsampleStrategy mode) {
		return withMode(mode);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions signature(@NonNull Key signature) {
		return withSignature(signature);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions set(@NonNull Option option, @NonNull Object value) {
		return withValue(option, value);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions transform(@NonNull Transformation transform) {
		return withTransform(transform);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions apply(@NonNull RequestOptions options) {
		// Merges the given options into this one; GlideRequests uses the same withOption path to
		// convert plain RequestOptions.
		return withOption(options);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions priority(@NonNull Priority level) {
		return withLevel(level);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions decode(@NonNull Class type) {
		return withType(type);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions skipMemoryCache(boolean value) {
		return withSkipMemoryCache(value);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions onlyRetrieveFromCache(boolean value) {
		return withOnlyRetrieveFromCache(value);
	}

	@Override
	@NonNull
	public RequestOptions autoClone() {
		// With auto-clone on, later changes are applied to copies made by clone(), which here
		// returns GlideRequestOptions, so the casts stay valid.
		return autoCopy();
	}

	@Override
	@NonNull
	public RequestOptions lock() {
		// Once locked, the superclass rejects further changes on this instance unless auto-clone
		// is on.
		return frozen();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions centerInside() {
		return centered();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions fitCenter() {
		return fitted();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestOptions centerCrop() {
		return cropped();
	}

	@Override
	@CheckResult
	public RequestOptions clone() {
		// clone forwards to copy, which calls super.clone; if copy called clone, the two would
		// recurse.
		return copy();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withFactor(@FloatRange(from = 0.0, to = 1.0) float factor) {
		// This must call super.sizeMultiplier, not sizeMultiplier. sizeMultiplier forwards here, so
		// calling it would recurse until StackOverflowError. The same holds for every named method
		// below.
		return (GlideRequestOptions) super.sizeMultiplier(factor);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withOnlyRetrieveFromCache(boolean value) {
		// true makes the load fail instead of fetching when the resource is not in any cache.
		return (GlideRequestOptions) super.onlyRetrieveFromCache(value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withStrategy(@NonNull DiskCacheStrategy strategy) {
		return (GlideRequestOptions) super.diskCacheStrategy(strategy);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withLevel(@NonNull Priority level) {
		return (GlideRequestOptions) super.priority(level);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions placeholder(@DrawableRes int resourceId) {
		// Overrides the int variant directly with a narrower return type instead of forwarding.
		return (GlideRequestOptions) super.placeholder(resourceId);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions error(@DrawableRes int resourceId) {
		return (GlideRequestOptions) super.error(resourceId);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withSkipMemoryCache(boolean value) {
		// true bypasses the in-memory cache for this request; disk caching is set separately
		// through withStrategy.
		return (GlideRequestOptions) super.skipMemoryCache(value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withSize(int width, int height) {
		return (GlideRequestOptions) super.override(width, height);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withSignature(@NonNull Key signature) {
		return (GlideRequestOptions) super.signature(signature);
	}

	@CheckResult
	public final GlideRequestOptions copy() {
		// Object cloning keeps the runtime class, so the cast to GlideRequestOptions holds.
		return (GlideRequestOptions) super.clone();
	}

	/**
	 * The generic T ties the value to the option's type parameter. The raw override set(option,
	 * value) accepts any Object without that check.
	 */
	@CheckResult
	@NonNull
	public final <T> GlideRequestOptions withValue(@NonNull Option<T> option, @NonNull T value) {
		return (GlideRequestOptions) super.set(option, value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withType(@NonNull Class<?> type) {
		return (GlideRequestOptions) super.decode(type);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withMode(@NonNull DownsampleStrategy mode) {
		return (GlideRequestOptions) super.downsample(mode);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions cropped() {
		// Scales the image until it fills the requested size and crops what overflows.
		return (GlideRequestOptions) super.centerCrop();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions fitted() {
		// Scales the image to fit wholly inside the requested size, keeping its aspect ratio.
		return (GlideRequestOptions) super.fitCenter();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions centered() {
		// Like fitted, but it only shrinks: an image already smaller than the target keeps its
		// size.
		return (GlideRequestOptions) super.centerInside();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withTransform(@NonNull Transformation<Bitmap> transform) {
		// This takes Transformation<Bitmap>, while the raw override transform(Transformation) passes
		// any Transformation through unchecked.
		return (GlideRequestOptions) super.transform(transform);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withOption(@NonNull RequestOptions options) {
		// Copies the fields set on the given options onto this instance.
		return (GlideRequestOptions) super.apply(options);
	}

	@NonNull
	public final GlideRequestOptions frozen() {
		return (GlideRequestOptions) super.lock();
	}

	@NonNull
	public final GlideRequestOptions autoCopy() {
		return (GlideRequestOptions) super.autoClone();
	}
}
