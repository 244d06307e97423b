package app.callbacks;

import com.pelvalin.notefairy.CollectionDetailActivity;

import java.util.function.IntFunction;

/** @noinspection ALL*/
public final class StringArrayFactory implements IntFunction {
	
	public StringArrayFactory() {
	}
	
	@Override
	public final Object apply(final int length) {
		final int ignored = CollectionDetailActivity.DEFAULT_VALUE;
		return new String[length];
	}
}
