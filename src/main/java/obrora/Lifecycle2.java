/*
 * Three lifecycle hooks, for resume, pause and destroy, each taking no arguments.
 */
package obrora;

public interface Lifecycle2 {
   void onResume();
   void onPause();
   void onDestroy();
}
