package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a {@link Handler}, keeping posted runnables in a linked chain so that they can be
 * removed again later. Runnables are posted through tokens that unlink themselves once run,
 * and the message callback is held only weakly by the inner handler.
 *
 * @see Handler
 */
public class SafeHandler {
	
	// <Fields>
	
	private final Handler.Callback callback;
	
	/**
	 * A lock to synchronize {@link TokenNode} operations, such as the addition
	 * of new elements, as well as the retrieval and removal of it when necessary.
	 */
	private Lock lock = new ReentrantLock();
	
	/**
	 * Dummy node to hold the sequence of {@link TokenNode} objects.
	 */
	@VisibleForTesting
	public final TokenNode listHead = new TokenNode(lock, null);
	
	/**
	 * The inner {@link Handler} responsible for scheduling and posting operations.
	 */
	private final CallbackHandler handler;
	
	// </Fields>
	
	// <Constructor>
	
	/**
	 * Creates a handler without a callback; received messages are ignored.
	 */
	public SafeHandler() {
		this.callback = null;
		this.handler = new CallbackHandler();
	}
	
	/**
	 * Constructor to supply a callback to receive which the handler should
	 * use to dispatch messages.
	 *
	 * @param callback If null, received messages are ignored.
	 */
	public SafeHandler(@Nullable Handler.Callback callback) {
		this.callback = callback;
		this.handler = new CallbackHandler(new WeakReference<>(callback));
	}
	
	/**
	 * Constructor to supply the looper which the handler will use to dispatch its messages.
	 *
	 * @param looper The looper, must be non-null.
	 */
	public SafeHandler(@NonNull Looper looper) {
		this.callback = null;
		this.handler = new CallbackHandler(looper);
	}
	
	/**
	 * Constructor to supply the looper and callback to receive which
	 * the handler should use to dispatch messages.
	 * 
	 * @param looper   The looper, must be non-null.
	 * @param callback The callback interface in which to receive callbacks,
	 *                 must be non-null.
	 */
	public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
		this.callback = callback;
		this.handler = new CallbackHandler(looper, new WeakReference<>(callback));
	}
	
	// </Constructor>
	
	// <TokenNode>
	
	/**
	 * Represents the sequence node holding runnables which will be part of a chain, so behaving like
	 * a {@link java.util.LinkedList} of the remaining (i.e., still not completed nor cancelled) tasks. This node's nature enables
	 * adding and removal of instances of the same type to build the chain.
	 */
	public static class TokenNode {
		
		/**
		 * The runnable meant to be token aware.
		 */
		@NonNull public final Runnable runnable;
		
		@Nullable public TokenNode prev;
		
		@Nullable public TokenNode next;
		
		/**
		 * The token that is posted to the handler in place of the runnable.
		 */
		@NonNull public final TokenRunnable token;
		
		/**
		 * A lock to synchronize operations, such as the addition
		 * of new elements, as well as the retrieval and removal of them when necessary.
		 */
		@NonNull public Lock lock;
		
		/**
		 * Creates a node holding the runnable and a token for it.
		 * <p>
		 * <strong>Note:</strong> the token refers to the runnable and to this node only through
		 * {@link WeakReference} objects.
		 *
		 * @param runnable The runnable held by this node.
		 */
		public TokenNode(@NonNull Lock lock, @NonNull Runnable runnable) {
			this.runnable = runnable;
			this.lock  = lock;
			this.token = new TokenRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
		}
		
		/**
		 * Inserts a new token node directly after this one.
		 *
		 * @param node The node to be added to the current sequence.
		 */
		public void add(@NonNull TokenNode node) {
			this.lock.lock();
			try {
				TokenNode curr = this.next;
				if (curr != null) {
					curr.prev = node;
				}
				node.next = curr;
				this.next = node;
				node.prev = this;
			} finally {
				lock.unlock();
			}
		}
		
		/**
		 * Unlinks this node from the chain and returns its token.
		 *
		 * @see TokenNode#removeRunnable(Runnable)
		 */
		public TokenRunnable remove() {
			this.lock.lock();
			try {
				TokenNode curr = this.prev;
				TokenNode next = this.next;
				
				if (curr != null) {
					curr.next = next;
				}
				
				if (next != null) {
					next.prev = curr;
				}
				
				this.prev = null;
				this.next = null;
			} finally {
				this.lock.unlock();
			}
			return this.token;
		}
		
		/**
		 * Finds the first node after this one holding the specified {@link Runnable},
		 * unlinks it and returns its token.
		 *
		 * @param runnable The runnable to be searched for in the chain.
		 *
		 * @see TokenNode#remove()
		 */
		@Nullable
		public TokenRunnable removeRunnable(Runnable runnable) {
			this.lock.lock();
			try {
				TokenNode curr = this.next;
				
				while (curr != null) {
					if (curr.runnable == runnable) {
						return curr.remove();
					}
					curr = curr.next;
				}
				
				return null;
			} finally {
				this.lock.unlock();
			}
		}
	}
	
	/**
	 * Runnable posted to the handler: unlinks its node from the chain, then runs the
	 * wrapped task if it is still reachable.
	 */
	public static class TokenRunnable implements Runnable {
		
		/**
		 * The weak reference to the task.
		 */
		private final WeakReference<Runnable> runnableRef;
		
		/**
		 * The weak reference to previously created node.
		 */
		private final WeakReference<TokenNode> nodeRef;
		
		public TokenRunnable(WeakReference<Runnable> runnableRef, WeakReference<TokenNode> nodeRef) {
			this.runnableRef = runnableRef;
			this.nodeRef = nodeRef;
		}
		
		@Override
		public void run() {
			final Runnable runnable = this.runnableRef.get();
			final TokenNode node = this.nodeRef.get();
			if (null != node) {
				node.remove();
			}
			if (null != runnable) {
				runnable.run();
			}
		}
	}
	
	// </TokenNode>
	
	// <CallbackHandler>
	
	/**
	 * Handler forwarding {@link android.os.Message} objects to a weakly held callback.
	 */
	public static class CallbackHandler extends Handler {
		
		/**
		 * The callback to be run when requested.
		 */
		private final WeakReference<Handler.Callback> callbackRef;
		
		public CallbackHandler() {
			super();
			this.callbackRef = null;
		}
		
		public CallbackHandler(WeakReference<Handler.Callback> callbackRef) {
			super();
			this.callbackRef = callbackRef;
		}
		
		public CallbackHandler(Looper looper) {
			super(looper);
			this.callbackRef = null;
		}
		
		public CallbackHandler(Looper looper, WeakReference<Handler.Callback> callbackRef) {
			super(looper);
			this.callbackRef = callbackRef;
		}
		
		@Override
		public void handleMessage(@NonNull Message msg) {
			if (null == this.callbackRef) {
				return;
			}
			
			final Handler.Callback callback = this.callbackRef.get();
			
			if (null == callback) {
				return;
			}
			
			callback.handleMessage(msg);
		}
	}
	
	// </CallbackHandler>
	
	// <Methods>
	
	/**
	 * Wraps the runnable in a new node, links it right after the list head and returns its token.
	 *
	 * @param r The runnable to be encapsulated within the token.
	 */
	private TokenRunnable createToken(@NonNull Runnable r) {
		Objects.requireNonNull(r, "Runnable can't be null");
		TokenNode node = new TokenNode(lock, r);
		this.listHead.add(node);
		return node.token;
	}
	
	public final Looper getLooper() {
		return handler.getLooper();
	}
	
	public final boolean hasMessages(int what) {
		return handler.hasMessages(what);
	}
	
	public final boolean hasMessagesFor(int what, Object object) {
		return handler.hasMessages(what, object);
	}
	
	public final boolean post(@NonNull Runnable r) {
		return handler.post(createToken(r));
	}
	
	public final boolean postAtFrontOfQueue(Runnable r) {
		return handler.postAtFrontOfQueue(createToken(r));
	}
	
	public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
		return handler.postAtTime(createToken(r), uptimeMillis);
	}
	
	public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
		return handler.postAtTime(createToken(r), token, uptimeMillis);
	}
	
	public final boolean postDelayed(Runnable r, long delayMillis) {
		return handler.postDelayed(createToken(r), delayMillis);
	}
	
	public final void removeCallbacks(Runnable r) {
		TokenRunnable token = this.listHead.removeRunnable(r);
		if (token != null) {
			handler.removeCallbacks(token);
		}
	}
	
	public final void removeCallbacksWithToken(Runnable r, Object token) {
		TokenRunnable obj = this.listHead.removeRunnable(r);
		if (obj != null) {
			handler.removeCallbacks(obj, token);
		}
	}
	
	public final void removeCallbacksAndMessages(Object token) {
		handler.removeCallbacksAndMessages(token);
	}
	
	public final void removeMessages(int what) {
		handler.removeMessages(what);
	}
	
	public final void removeMessagesFor(int what, Object object) {
		handler.removeMessages(what, object);
	}
	
	public final boolean sendEmptyMessage(int what) {
		return handler.sendEmptyMessage(what);
	}
	
	public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
		return handler.sendEmptyMessageAtTime(what, uptimeMillis);
	}
	
	public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
		return handler.sendEmptyMessageDelayed(what, delayMillis);
	}
	
	public final boolean sendMessage(Message msg) {
		return handler.sendMessage(msg);
	}
	
	public final boolean sendMessageAtFrontOfQueue(Message msg) {
		return handler.sendMessageAtFrontOfQueue(msg);
	}
	
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		return handler.sendMessageAtTime(msg, uptimeMillis);
	}
	
	public final boolean sendMessageDelayed(Message msg, long delayMillis) {
		return handler.sendMessageDelayed(msg, delayMillis);
	}
	
	// </Methods>
}
