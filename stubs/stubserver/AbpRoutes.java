/*
 * Stand-in for the browser API server's ad-block rule sync (com.ly.abp.adsync.AdSync:
 * GET /api/browser/adfilter?encrypt=0). Data: stubs/data/abp/adfilter.json, in the reply shape
 * AdSync reads: {"success":true,"data":{"list":[{"blackRule","whiteRule","whiteList"}]}}, each
 * field holding several rules or domains joined by "|.|".
 */
package stubserver;

import java.io.IOException;

final class AbpRoutes {

    private AbpRoutes() {
    }

    static void register(StubServer server) {
        server.route("/api/browser/adfilter", ex -> ex.json(server.readData("abp/adfilter.json")));
    }
}
