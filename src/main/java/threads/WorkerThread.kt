package threads

/** A background thread for one start-up task. */
class WorkerThread(task: Runnable) : Thread(task)
