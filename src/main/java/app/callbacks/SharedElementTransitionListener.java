/*
 * Transition listener whose five callbacks each call straight through to
 * TransitionListenerAdapter, whose methods do nothing, so attaching it adds no behaviour;
 * CalendarListener adds it when opening the search screen.
 */
package app.callbacks;

import android.transition.Transition;
import android.transition.TransitionListenerAdapter;

/** @noinspection ALL */
public final class SharedElementTransitionListener extends TransitionListenerAdapter {
	@Override
	public final void onTransitionCancel(final Transition transition) {
		super.onTransitionCancel(transition);
	}
	@Override
	public final void onTransitionEnd(final Transition transition) {
		super.onTransitionEnd(transition);
	}
	@Override
	public final void onTransitionPause(final Transition transition) {
		super.onTransitionPause(transition);
	}
	@Override
	public final void onTransitionResume(final Transition transition) {
		super.onTransitionResume(transition);
	}
	@Override
	public final void onTransitionStart(final Transition transition) {
		super.onTransitionStart(transition);
	}
}
