// Stand-in for a Moloco SDK internal (renamed) held by its init API; only the type is used.
package com.moloco.sdk.internal.services;

public class HealthCheckPrompt {
}
