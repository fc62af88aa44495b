/*
 * Empty interface through which the factory returns ServerVerificationApiImpl.
 */
package server.verification.api;

public interface ServerVerificationApi {
}
