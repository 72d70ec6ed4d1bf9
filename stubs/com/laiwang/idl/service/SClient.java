// Stands in for the RPC layer's marker of a client-side service interface.
package com.laiwang.idl.service;

public interface SClient {
}
