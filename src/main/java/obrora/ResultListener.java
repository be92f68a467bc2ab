/*
 * Job that also receives an Outcome through onResult.
 */
package obrora;

import kotlinx.coroutines.Job;

public interface ResultListener extends Job {
   void onResult(Outcome result);
}
