/*
 * Turns progress of one transfer piece into progress of a whole UploadJob. The job's offset is
 * added to the bytes done, and the job's task and total size replace the incoming ones. For
 * example, offset 500 plus 100 done reports 600 of totalSize.
 */
package unnamed;

class ProgressForwarder implements ProgressListener<TransferTask2> {

    final UploadJob job;
    final ProgressListener listener;

    ProgressForwarder(UploadJob job, ProgressListener listener) {
        this.job = job;
        this.listener = listener;
    }

    @Override
    public void onProgress(TransferTask2 taskKey, long done, long total) {
        if (listener != null) {
            listener.onProgress(job.task, job.offset + done, job.totalSize);
        }
    }
}
