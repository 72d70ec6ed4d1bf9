// Stands in for the RPC layer's (com.laiwang.idl) base result handler that the app's callbacks build on.
package com.laiwang.idl.client;

public abstract class BaseRequestHandler<T> extends RequestHandler<T> {
}
