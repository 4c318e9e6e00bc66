/*
 * Checks that, before AdSdkManager is initialised, ServiceLocator returns null for IUserService
 * rather than a service.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.telmeno.core.base.services.IUserService;

import org.junit.Test;

public class ServiceLocatorTest {
    @Test
    public void aServiceAskedForBeforeInitIsMissing() {
        assertFalse(AdSdkManager.isInitialized());
        assertNull(ServiceLocator.getService(IUserService.class));
    }
}
