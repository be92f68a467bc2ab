package obrora;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that GlideRequests keeps as its default options.
 */
public class CustomRequestOptions extends RequestOptions {
}
