// Stand-in for the Moloco SDK's service container; only the type is used.
package com.moloco.sdk.internal.services;

public class ServiceContainer {
}
