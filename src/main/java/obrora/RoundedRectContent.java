/*
 * Draws a Lottie rectangle with rounded corners. Its path comes from three animations, for
 * position, size and corner radius, which are registered with the layer at construction. This
 * object listens to each animation and to any simultaneous trim paths, and every change clears the
 * pathDirty flag and invalidates the drawable. getPath rebuilds the path only while that flag is
 * false. Otherwise it returns the cached path, and it sets the flag again after each rebuild.
 */
package obrora;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class RoundedRectContent implements Host.UpdateListener, KeyPathContent, PathShape {
   public final Host cornerRadiusAnimation;
   public final boolean hidden;
   public final LottieDrawable lottieDrawable;
   public final String name;
   public final Host positionAnimation;
   public final Host sizeAnimation;
   /**
    * When true, getPath returns the stored path unchanged; invalidate sets it back to false.
    */
   public boolean pathDirty;
   public final Path path = new Path();
   public final RectF rect = new RectF();
   /**
    * Trim paths gathered by applyTrimPath and applied to every rebuilt path.
    */
   public TrimPathGroup trimPathContents = new TrimPathGroup();

   public RoundedRectContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, RectangleShape shape) {
      this.name = shape.getName();
      this.hidden = shape.isHidden();
      this.lottieDrawable = lottieDrawable;
      Host animation = shape.getPosition().createAnimation();
      this.positionAnimation = animation;
      animation = shape.getSize().createAnimation();
      this.sizeAnimation = animation;
      animation = shape.getCornerRadius().createAnimation();
      this.cornerRadiusAnimation = animation;
      layer.addAnimation(this.positionAnimation);
      layer.addAnimation(this.sizeAnimation);
      layer.addAnimation(this.cornerRadiusAnimation);
      this.positionAnimation.addUpdateListener(this);
      this.sizeAnimation.addUpdateListener(this);
      this.cornerRadiusAnimation.addUpdateListener(this);
   }

   private void invalidate() {
      // Marks the path for rebuilding on the next getPath, then asks the drawable to redraw.
      this.pathDirty = false;
      this.lottieDrawable.invalidateSelf();
   }

   @Override
   public void onValueChanged() {
      this.invalidate();
   }

   @Override
   public void applyTrimPath(List contentsBefore, List contentsAfter) {
      // Only trim paths of the SIMULTANEOUSLY type are kept. Each one also gets this object as a
      // listener, so trim changes invalidate the path as well.
      for(int index = 0; index < contentsBefore.size(); ++index) {
         NamedItemsCallback content = (NamedItemsCallback)contentsBefore.get(index);
         if (content instanceof TrimPathContent) {
            TrimPathContent trimPath = (TrimPathContent)content;
            if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
               this.trimPathContents.addTrimPath(trimPath);
               trimPath.addUpdateListener(this);
            }
         }
      }

   }

   @Override
   public Path getPath() {
      if (this.pathDirty) {
         return this.path;
      } else {
         this.path.reset();
         // A hidden shape yields an empty path, which is still cached.
         if (this.hidden) {
            this.pathDirty = true;
            return this.path;
         } else {
            PointF size = (PointF)this.sizeAnimation.getValue();
            float halfWidth = size.x / 2.0F;
            float halfHeight = size.y / 2.0F;
            FloatAnimation radiusAnimation = (FloatAnimation)this.cornerRadiusAnimation;
            float requestedRadius;
            if (radiusAnimation == null) {
               requestedRadius = 0.0F;
            } else {
               requestedRadius = radiusAnimation.getFloatValue();
            }

            // The radius is clamped to half the shorter side. For example, a 100x40 size with a
            // requested radius of 30 gives halfWidth 50 and halfHeight 20, so the radius becomes
            // 20.
            float maxRadius = Math.min(halfWidth, halfHeight);
            float radius = requestedRadius;
            if (requestedRadius > maxRadius) {
               radius = maxRadius;
            }

            PointF position = (PointF)this.positionAnimation.getValue();
            // The path starts on the right edge, just below the top-right corner, and runs
            // clockwise in screen coordinates: down the right side, along the bottom, up the left
            // side and across the top.
            this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
            this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
            if (radius > 0.0F) {
               float x = position.x;
               float y = position.y;
               float diameter = 2.0F * radius;
               // The bottom-right corner box is a square with side 2*radius in the rectangle's
               // corner. The 0 to 90 degree sweep joins the right edge to the bottom edge.
               this.rect.set(x + halfWidth - diameter, y + halfHeight - diameter, x + halfWidth, y + halfHeight);
               this.path.arcTo(this.rect, 0.0F, 90.0F, false);
            }

            this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
            if (radius > 0.0F) {
               float x = position.x;
               float y = position.y;
               float diameter = 2.0F * radius;
               // The bottom-left corner sweeps from 90 to 180 degrees.
               this.rect.set(x - halfWidth, y + halfHeight - diameter, x - halfWidth + diameter, y + halfHeight);
               this.path.arcTo(this.rect, 90.0F, 90.0F, false);
            }

            this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
            if (radius > 0.0F) {
               float x = position.x;
               float y = position.y;
               float diameter = radius * 2.0F;
               // The top-left corner sweeps from 180 to 270 degrees.
               this.rect.set(x - halfWidth, y - halfHeight, x - halfWidth + diameter, y - halfHeight + diameter);
               this.path.arcTo(this.rect, 180.0F, 90.0F, false);
            }

            this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
            if (radius > 0.0F) {
               float x = position.x;
               float diameter = 2.0F * radius;
               float y = position.y;
               this.rect.set(x + halfWidth - diameter, y - halfHeight, x + halfWidth, y - halfHeight + diameter);
               // The top-right corner sweeps from 270 to 360 degrees, which brings the path back
               // to its start.
               this.path.arcTo(this.rect, 270.0F, 90.0F, false);
            }

            this.path.close();
            // Trims are applied after closing, so they act on the full outline.
            this.trimPathContents.applyTo(this.path);
            this.pathDirty = true;
            return this.path;
         }
      }
   }

   @Override
   public void addValueCallback(Object property, Resolver callback) {
      // Keys are matched by identity, and any other property is ignored.
      if (property == AnimatableKeys.SIZE) {
         this.sizeAnimation.setValueCallback(callback);
      } else if (property == AnimatableKeys.POSITION) {
         this.positionAnimation.setValueCallback(callback);
      } else if (property == AnimatableKeys.CORNER_RADIUS) {
         this.cornerRadiusAnimation.setValueCallback(callback);
      }

   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void resolveKeyPath(ViewNode keyPath, int depth, List accumulator, ViewNode currentPartialKeyPath) {
      KeyPathHelper.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }
}
