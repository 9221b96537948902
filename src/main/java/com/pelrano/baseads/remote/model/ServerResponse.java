package com.pelrano.baseads.remote.model;

/**
 * Adds no fields; it parses the same shape as ConfigResponse.
 */
public class ServerResponse extends ConfigResponse {
}
