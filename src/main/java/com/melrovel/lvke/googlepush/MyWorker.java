/*
 * A WorkManager job that does no work and reports success as soon as it runs, so it never retries
 * or fails.
 */
package com.melrovel.lvke.googlepush;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
  public MyWorker(@NonNull Context context,
                  @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public Result doWork() {
    return  Result.success();
  }
}
