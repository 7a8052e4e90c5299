/*
 * Runs a batch of neighbour query tasks one at a time on its own pool and collects their results
 * within a single time budget for the whole batch. setTimeout sets the budget and should come
 * before execute. Each execute call creates a fresh pool in the executor field, and shutdown stops
 * whichever pool was created last. Per-task callbacks log success or failure to the shared
 * TimedAction. When the budget runs out, finished tasks keep their results and unfinished ones
 * become timeout results.
 */
package com.tormerel.functions.controller.neighbour.task;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.neighbour.query.NeighbourQuery;
import com.tormerel.functions.controller.tasks.proximity.neighbour.result.Result;
import com.tormerel.functions.impl.batch.BatchExecutor;
import com.tormerel.functions.impl.batch.ExecutorShutdown;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.annotation.ThreadSafe;
import org.apache.log4j.Logger;

@ThreadSafe
public class NeighbourQueryExecutor implements BatchExecutor<NeighbourQuery, Result>
{
   /**
    * Replaced by every runTasks call, so shutdown only reaches the pool from the latest batch.
    */
   private ListeningExecutorService executor;
   private static final Logger LOG = Logs.THREAD;

   /**
    * The timeout for the whole batch of query tasks, measured in milliseconds.
    */
   private long timeoutMillis;

   /**
    * Instances are created only through the static factory below.
    */
   private NeighbourQueryExecutor()
   {
      super();
   }

   /**
    * @return a new executor for a batch of neighbour query tasks
    */
   public static NeighbourQueryExecutor resolveUserMessage()
   {
      return new NeighbourQueryExecutor();
   }

   @Override
   public Collection<Result> execute(List<NeighbourQuery> tasks, final TimedAction timedAction)
   {
      // The caller owns this TimedAction and closes it; this overload only adds a progress
      // message.
      timedAction.addMessage(String.format("%s :: processing %s neighbour query task(s)", NeighbourQueryExecutor.class.getSimpleName(),
            Integer.valueOf(tasks.size())));

      return runTasks(tasks, timedAction);
   }

   @Override
   public Collection<Result> execute(List<NeighbourQuery> tasks)
   {
      // try-with-resources closes the TimedAction it created once the batch returns or throws.
      try (
         final TimedAction timedAction = new TimedAction(String.format(
            "%s :: processing %s neighbour query task(s)", NeighbourQueryExecutor.class.getSimpleName(),
            Integer.valueOf(tasks.size())),
            Logs.UTIL);) {
         return runTasks(tasks, timedAction);
      }
   }


   private Collection<Result> runTasks(List<NeighbourQuery> tasks, final TimedAction timedAction)
   {
     // A single worker thread means tasks run in submission order, and the timeout covers their
     // combined run time.
     executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(1));

     List<ListenableFuture<Result>> listenableFutures = new ArrayList<>(tasks.size());
     // A LinkedHashSet keeps insertion order and drops duplicates, so in the timeout path only one
     // null entry can survive.
     Collection<Result> results = new LinkedHashSet<>(tasks.size());
     
     for(NeighbourQuery task : tasks) {
       
       final ListenableFuture<Result> task_f = executor.submit(task);
       listenableFutures.add(task_f);
       
       // The callbacks run on the thread that completes the future, through directExecutor. They
       // only log, and they do not change the collected results.
       Futures.addCallback(task_f, new FutureCallback<Result>() {
         /**
          * Logs the completion of a single task.
          */
         @Override
         public void onSuccess(Result result) {
            if (result != null)
            {
               timedAction.addMessage(String.format("finished :: %s", result.getName()));
            }
            else
            {
               // this.getClass() here is the anonymous callback class, not the executor.
               final String message = String.format("%s executed task successfully but without result.", this.getClass().getSimpleName());
               timedAction.addMessage(message);
               ThrowableUtil.logWarning(LOG, message, null);
            }
         }

         @Override
         public void onFailure(final Throwable t)
         {
            final String message = "unexpected error during execution :: ";
            timedAction.addMessage(message + t.getMessage());
            ThrowableUtil.logError(LOG, String.format("%s :: neighbour task :: %s", NeighbourQueryExecutor.class.getSimpleName(), message), t);
         }

       }, MoreExecutors.directExecutor());
     }
     
     // successfulAsList turns failed or cancelled tasks into null entries in task order, instead
     // of failing the aggregate future.
     ListenableFuture<List<Result>> listenableFuture = Futures.successfulAsList(listenableFutures);
     Futures.addCallback(listenableFuture, new FutureCallback<List<Result>>() {
       
       @Override
       public void onSuccess(List<Result> results)
       {
       }
       
       @Override
       public void onFailure(Throwable cause)
       {
          ThrowableUtil.logError(LOG, String.format("%s :: unexpected error during execution :: ", NeighbourQueryExecutor.class.getSimpleName()), cause);
       }
     }, MoreExecutors.directExecutor());

     try
     {
        // On success, the returned list replaces the set, so results keep the task order and may
        // contain nulls for failed tasks.
        results = listenableFuture.get(timeoutMillis, TimeUnit.MILLISECONDS);
     }
     catch (TimeoutException e1)
     {
        List<Object> dqids = new ArrayList<>();
        // Futures and tasks share an index: listenableFutures was filled in the same order as
        // tasks.
        for(int i = 0; i < listenableFutures.size(); i++) {
           try
           {
              ListenableFuture<Result> listenableFuture2 = listenableFutures.get(i);
              // Finished tasks keep their real result. For a task that failed, get() throws
              // ExecutionException and the task yields null, as with successfulAsList.
              if(listenableFuture2.isDone()) {
                 results.add(listenableFuture2.get());
              } else {
                 // Unfinished tasks are not cancelled here. Each one is reported as a Result
                 // carrying a TIMEOUT exception with the budget in milliseconds.
                 NeighbourQuery neighbourQuery = tasks.get(i);
           
                 dqids.add(neighbourQuery.getTaskDescription());
           
                 final String message = String.format("timeout :: batch timeout exceeded: %s ms", Long.valueOf(timeoutMillis));
                 timedAction.addMessage(message);
                 final UncheckedException e = ThrowableUtil.create(message, e1, CLIENT_ERROR_CODE.TIMEOUT, Long.valueOf(timeoutMillis));
                 results.add(new Result(neighbourQuery.getTaskDescription(), e));
              }
           }
           catch (ExecutionException e)
           {
              results.add(null);
           }
           catch (InterruptedException e)
           {
              // An interrupt while reading a finished future aborts the whole batch and discards
              // the results collected so far.
              throw ThrowableUtil.create(String.format("%s :: unexpected error during execution :: ", NeighbourQueryExecutor.class.getSimpleName()), e);
           }
        }
     }
     catch (InterruptedException | ExecutionException e1)
     {
        throw ThrowableUtil.create(String.format("%s :: unexpected error during execution :: ", NeighbourQueryExecutor.class.getSimpleName()), e1);
     }

    return results;
   }

   @Override
   public void setTimeout(long timeout)
   {
      // Negative values are clamped, for example -5 becomes 0, which leaves no time for waiting.
      timeoutMillis = (timeout < 0 ? 0L : timeout);
   }

   @Override
   public void shutdown()
   {
      // Stops the pool created by the most recent execute call.
      ExecutorShutdown.shutdownPool(executor);
   }

}
