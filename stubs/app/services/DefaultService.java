// Stand-in for an ads SDK service (renamed package app.services) that app/ads2/ServiceFactory creates; it does nothing.
package app.services;

public class DefaultService {
}
