package cn.syrovik.ryzc.setting.controllers;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.a.a.c.b.i;
import com.a.a.c.d.a.j;
import com.a.a.c.h;
import com.a.a.c.m;
import com.a.a.i_2;

/**
 * Every letter-named override forwards to a named final method, which calls the superclass version
 * and casts back. This keeps GlideRequestOptions as the type through chained calls.
 */
public final class GlideRequestOptions extends com.a.a.g.e implements Cloneable {

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@FloatRange(from = 0.0, to = 1.0) float factor) {
		return withFactor(factor);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(int width, int height) {
		return withSize(width, height);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull i strategy) {
		return withStrategy(strategy);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull j mode) {
		return withMode(mode);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull h setting) {
		return withSetting(setting);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull com.a.a.c.i option, @NonNull Object value) {
		return withValue(option, value);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull m transform) {
		return withTransform(transform);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull com.a.a.g.e options) {
		return withOption(options);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull i_2 level) {
		return withLevel(level);
	}

	/**
	 * The raw Class here is passed on to withType, which takes Class<?>.
	 */
	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e b(@NonNull Class type) {
		return withType(type);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e c(@DrawableRes int resourceId) {
		return error(resourceId);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e c(boolean value) {
		return allow(value);
	}

	@Override
	@CheckResult
	public Object clone() {
		// clone() and l() both go through copy(), so both yield GlideRequestOptions.
		return copy();
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e d(@DrawableRes int resourceId) {
		return placeholder(resourceId);
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e d(boolean value) {
		return enable(value);
	}

	@Override
	@NonNull
	public com.a.a.g.e g() {
		return autoCopy();
	}

	@Override
	@NonNull
	public com.a.a.g.e h() {
		return frozen();
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e i() {
		return centered();
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e j() {
		return fitted();
	}

	@Override
	@CheckResult
	@NonNull
	public com.a.a.g.e k() {
		return cropped();
	}

	@Override
	@CheckResult
	public com.a.a.g.e l() {
		return copy();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withFactor(@FloatRange(from = 0.0, to = 1.0) float factor) {
		// This must call super.b, not b. b forwards here, so calling it would recurse until
		// StackOverflowError. The same holds for every named method below.
		return (GlideRequestOptions) super.b(factor);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions enable(boolean value) {
		return (GlideRequestOptions) super.d(value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withStrategy(@NonNull i strategy) {
		return (GlideRequestOptions) super.b(strategy);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withLevel(@NonNull i_2 level) {
		return (GlideRequestOptions) super.b(level);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions placeholder(@DrawableRes int resourceId) {
		return (GlideRequestOptions) super.d(resourceId);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions error(@DrawableRes int resourceId) {
		return (GlideRequestOptions) super.c(resourceId);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions allow(boolean value) {
		return (GlideRequestOptions) super.c(value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withSize(int width, int height) {
		return (GlideRequestOptions) super.b(width, height);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withSetting(@NonNull h setting) {
		return (GlideRequestOptions) super.b(setting);
	}

	@CheckResult
	public final GlideRequestOptions copy() {
		return (GlideRequestOptions) super.l();
	}

	/**
	 * The generic T ties the value to the option's type parameter. The raw override b(option,
	 * value) accepts any Object without that check.
	 */
	@CheckResult
	@NonNull
	public final <T> GlideRequestOptions withValue(@NonNull com.a.a.c.i<T> option, @NonNull T value) {
		return (GlideRequestOptions) super.b(option, value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withType(@NonNull Class<?> type) {
		return (GlideRequestOptions) super.b(type);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withMode(@NonNull j mode) {
		return (GlideRequestOptions) super.b(mode);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions cropped() {
		return (GlideRequestOptions) super.k();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions fitted() {
		return (GlideRequestOptions) super.j();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions centered() {
		return (GlideRequestOptions) super.i();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withTransform(@NonNull m<Bitmap> transform) {
		// This takes m<Bitmap>, while the raw override b(m) passes any m through unchecked.
		return (GlideRequestOptions) super.b(transform);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions withOption(@NonNull com.a.a.g.e options) {
		return (GlideRequestOptions) super.b(options);
	}

	@NonNull
	public final GlideRequestOptions frozen() {
		return (GlideRequestOptions) super.h();
	}

	@NonNull
	public final GlideRequestOptions autoCopy() {
		return (GlideRequestOptions) super.g();
	}
}
