package com.base.https;

/**
 * Stand-in for the HTTP library's server setting: the base address the api paths are added to.
 */
public interface IRequestServer {
    String getHost();
}
