/*
 * Checks the remark typed on the finish screen and saves it in the background. An empty edit text
 * shows a toast, and footer input that fails the limit check shakes the footer view for 300 ms;
 * otherwise the text goes into finishedTodo.remark and RemarkSaveTask kind 2 runs on an io thread,
 * with kinds 0 and 1 handling success and error on the main thread.
 */
package app.callbacks;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ui.TodoUtils;
import util.KeyboardUtils;

/** @noinspection ALL*/
public final class RemarkSaveListener implements Consumer {
	
	/**
	 * Gives access to the finish screen through its activity field.
	 */
	public final FinishTodoAnimationEndListener endListener;
	
	public RemarkSaveListener(final FinishTodoAnimationEndListener endListener) {
		this.endListener = endListener;
	}
	
	@Override
	public final void accept(final Object obj) {
		
		
		MobclickAgent.onEvent(endListener.activity, "addFinishRemark");
		
		final FinishTodoActivity activity = endListener.activity;
		if (KeyboardUtils.isEmpty(activity.editText)) {
			TodoUtils.showToast(activity.getString(R.string.title_and_content_cannot_be_empty));
		}
		// Shake the footer view when its input is not accepted.
		else if (!KeyboardUtils.isWithinLimit(activity.footerView)) {
			YoYo.with(Techniques.Shake)
					.duration(300L)
					.playOn(activity.footerView);
		} else {
			
			// Stored before subscribing, so the background task already sees the remark.
			activity.finishedTodo.remark = activity.editText.getText().toString();
			
			final RemarkSaveTask saveTask = new RemarkSaveTask(this, 2);
			
			// Save in the background and report back on the main thread.
			Observable.create(saveTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RemarkSaveTask(this, 0), new RemarkSaveTask(this, 1));
		}
		
	}
	
}
