/*
 * Builds Glide image requests for a URL. isCdnUrl decides whether the URL is on the CDN host. If
 * it is, each loader appends an image-processing query asking for a resized width, quality 80 and
 * WebP format. Otherwise the URL is loaded unchanged. Each loader checks its receiver and the
 * returned builder through ArgChecks.
 */
package obrora;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.brivolia.support.common.glide.GlideRequests;

public abstract class ImageLoadsKt {

   public static final boolean isCdnUrl(String url) {
      boolean result;
      // A null URL is never treated as a CDN URL.
      if (url != null && StringUtils.contains(url, "img.cdn.example", false, 2, (Object)null)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final CustomRequestBuilder loadWebp720(GlideRequests requests, String url) {
      ArgChecks.checkNotNullParameter(requests, "<this>");
      CustomRequestBuilder builder;
      if (isCdnUrl(url)) {
         builder = requests.load(url + "?x-oss-process=image/resize,w_" + 720 + "/quality,q_" + 80 + "/format,webp");
      } else {
         // Non-CDN URLs, including null, are passed to load as they are.
         builder = requests.load(url);
      }

      ArgChecks.checkNotNullExpressionValue(builder, "load(...)");
      return builder;
   }

   public static final CustomRequestBuilder loadWebp360(GlideRequests requests, String url) {
      ArgChecks.checkNotNullParameter(requests, "<this>");
      CustomRequestBuilder builder;
      if (isCdnUrl(url)) {
         builder = requests.load(url + "?x-oss-process=image/resize,w_" + 360 + "/quality,q_" + 80 + "/format,webp");
      } else {
         builder = requests.load(url);
      }

      ArgChecks.checkNotNullExpressionValue(builder, "load(...)");
      return builder;
   }

   public static final CustomRequestBuilder loadBitmap360(GlideRequests requests, String url) {
      ArgChecks.checkNotNullParameter(requests, "<this>");
      CustomRequestBuilder builder;
      if (isCdnUrl(url)) {
         // asBitmap makes Glide decode the result to a Bitmap, while the query still asks the CDN
         // to resize to width 360 and send WebP.
         builder = requests.asBitmap().load(url + "?x-oss-process=image/resize,w_" + 360 + "/quality,q_" + 80 + "/format,webp");
      } else {
         builder = requests.asBitmap().load(url);
      }

      ArgChecks.checkNotNullExpressionValue(builder, "load(...)");
      return builder;
   }

   public static final CustomRequestBuilder loadWebp160(GlideRequests requests, String url) {
      ArgChecks.checkNotNullParameter(requests, "<this>");
      CustomRequestBuilder builder;
      if (isCdnUrl(url)) {
         builder = requests.load(url + "?x-oss-process=image/resize,w_" + 160 + "/quality,q_" + 80 + "/format,webp");
      } else {
         builder = requests.load(url);
      }

      ArgChecks.checkNotNullExpressionValue(builder, "load(...)");
      return builder;
   }

   /**
    * Same as loadBitmap360 but at width 160, and it takes a plain RequestManager and returns the
    * standard RequestBuilder type.
    */
   public static final RequestBuilder<Bitmap> loadBitmap160(RequestManager manager, String url) {
      ArgChecks.checkNotNullParameter(manager, "<this>");
      RequestBuilder<Bitmap> builder;
      if (isCdnUrl(url)) {
         builder = manager.asBitmap().load(url + "?x-oss-process=image/resize,w_" + 160 + "/quality,q_" + 80 + "/format,webp");
      } else {
         builder = manager.asBitmap().load(url);
      }

      ArgChecks.checkNotNullExpressionValue(builder, "load(...)");
      return builder;
   }

   public static final CustomRequestBuilder loadWebpFormatted(GlideRequests requests, String url) {
      ArgChecks.checkNotNullParameter(requests, "<this>");
      // A null URL is replaced by an empty string before loading, and a non-null URL is trimmed
      // first, so surrounding whitespace does not end up before the appended query.
      String trimmed = "";
      if (url != null) {
         trimmed = StringUtils.trim(url).toString();
      }

      CustomRequestBuilder builder;
      if (isCdnUrl(trimmed)) {
         // Only format conversion is requested here, with no resize or quality step.
         builder = requests.load(trimmed + "?x-oss-process=image/format,webp");
      } else {
         builder = requests.load(trimmed);
      }

      ArgChecks.checkNotNullExpressionValue(builder, "load(...)");
      return builder;
   }
}
