/*
 * A Single that passes its source's subscription and success through unchanged. On error, it first
 * hands the error to a consumer and then forwards it downstream.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

public final class ErrorResumeSingle<T> extends io.reactivex.Single<T> {
    public final Consumer<? super Throwable> onErrorConsumer;
    public final SingleSource<T> source;

    public ErrorResumeSingle(SingleSource<T> singleSource, Consumer<? super Throwable> consumer) {
        this.source = singleSource;
        this.onErrorConsumer = consumer;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> singleObserver) {
        this.source.subscribe(new SingleObserver<T>() {
            @Override
            public void onError(Throwable error) {
                // If the consumer throws, Exceptions.throwIfFatal gets the chance to rethrow.
                // Otherwise both errors are wrapped in a CompositeException, original first, so
                // downstream still gets exactly one onError.
                try {
                    ErrorResumeSingle.this.onErrorConsumer.accept(error);
                } catch (Throwable consumerError) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(consumerError);
                    error = new CompositeException(error, consumerError);
                }
                singleObserver.onError(error);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The upstream Disposable is passed straight through, so disposing downstream
                // disposes the source directly.
                singleObserver.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(T value) {
                singleObserver.onSuccess(value);
            }
        });
    }
}
