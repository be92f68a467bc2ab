/*
 * Holds a Lottie trim path's start, end and offset animations and relays their changes. The
 * constructor creates the three animations from the ShapeTrimPath, adds them to the layer, and
 * subscribes this object to each one. onValueChanged then passes every change to each listener
 * added through addUpdateListener, in the order they were added.
 */
package obrora;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements NamedItemsCallback, BaseKeyframeAnimation.AnimationListener {
   public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList();
   public final String name;
   public final boolean hidden;
   public final ShapeTrimPath.Type type;
   public final BaseKeyframeAnimation startHost;
   public final BaseKeyframeAnimation endHost;
   public final BaseKeyframeAnimation offsetHost;

   public TrimPathContent(com.airbnb.lottie.model.layer.BaseLayer layer, ShapeTrimPath trimPath) {
      this.name = trimPath.getName();
      this.hidden = trimPath.isHidden();
      this.type = trimPath.getType();
      this.startHost = trimPath.getStart().createAnimation();
      this.endHost = trimPath.getEnd().createAnimation();
      this.offsetHost = trimPath.getOffset().createAnimation();
      // Adding the animations to the layer lets the layer drive their progress along with its own.
      layer.addAnimation(this.startHost);
      layer.addAnimation(this.endHost);
      layer.addAnimation(this.offsetHost);
      this.startHost.addUpdateListener(this);
      this.endHost.addUpdateListener(this);
      this.offsetHost.addUpdateListener(this);
   }

   @Override
   public void onItemsChanged(List itemsToAdd, List itemsToRemove) {}

   @Override
   public void onValueChanged() {
      // The index loop re-reads the size on each pass, so a listener added during dispatch is also
      // called in the same pass.
      for(int i = 0; i < this.listeners.size(); ++i) {
         ((BaseKeyframeAnimation.AnimationListener)this.listeners.get(i)).onValueChanged();
      }

   }

   public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public String getName() {
      return this.name;
   }

   public ShapeTrimPath.Type getType() {
      return this.type;
   }

   public BaseKeyframeAnimation getStart() {
      return this.startHost;
   }

   public BaseKeyframeAnimation getEnd() {
      return this.endHost;
   }

   public BaseKeyframeAnimation getOffset() {
      return this.offsetHost;
   }

   public boolean isHidden() {
      return this.hidden;
   }
}
