/*
 * LiveData that records each observer registered through observeForever, so removeTrackedObservers
 * can detach all of them in one call. Observers added with the lifecycle-bound observe are not
 * recorded and stay attached.
 */
package obrora;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObserverTrackingLiveData extends MutableLiveData {
   @Nullable
   public List observers;

   /**
    * Safe to call repeatedly. The list ends as null, and the next observeForever starts a fresh
    * one.
    */
   public void removeTrackedObservers() {
      if (this.observers != null) {
         Iterator iterator = this.observers.iterator();

         while(iterator.hasNext()) {
            Observer item = (Observer)iterator.next();
            this.removeObserver(item);
         }

         this.observers.clear();
      }

      this.observers = null;
   }

   @MainThread
   @Override
   public void observeForever(@NonNull Observer observer) {
      // Registration with LiveData happens first, so if it throws, the observer is never added to
      // the tracked list.
      super.observeForever(observer);
      if (this.observers == null) {
         this.observers = new ArrayList();
      }

      List observerList = this.observers;
      observerList.add(observer);
   }
}
