/*
 * Checks that GSONRequest turns a JSON response body into a DealerDetails and hands it to its
 * listener, and that a body which is not JSON becomes a ParseError. Each test drives
 * parseNetworkResponse directly with a hand-built NetworkResponse, so no network or queue is
 * involved.
 */
package com.weldazo.fleet.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.weldazo.fleet.model.DealerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Gson request the modules send: a JSON body becomes the model handed to the listener. */
@RunWith(RobolectricTestRunner.class)
public class GSONRequestTest {

    /**
     * Collects every model the request's success listener receives, so a test can see what
     * deliverResponse passed on.
     */
    private final List<DealerDetails> delivered = new ArrayList<>();

    /**
     * A POST request for DealerDetails whose success listener appends to delivered and whose error
     * listener does nothing, so failures show up only in the parsed Response.
     */
    private GSONRequest<DealerDetails> request() {
        return new GSONRequest<>(Request.Method.POST, "http://localhost/dealer", DealerDetails.class,
                delivered::add, error -> { });
    }

    @Test
    public void bodyWithoutCharsetIsReadAsUtf8AndDelivered() {
        GSONRequest<DealerDetails> request = request();
        // The name holds non-ASCII letters encoded as UTF-8, and the Content-Type carries no
        // charset, so the name survives only if the body is decoded as UTF-8.
        byte[] body = "{\"id\":7,\"dealer_name\":\"Śrī Motors\"}".getBytes(StandardCharsets.UTF_8);
        Response<DealerDetails> response = request.parseNetworkResponse(new NetworkResponse(200, body,
                Collections.singletonMap("Content-Type", "application/json"), false));

        assertTrue(response.isSuccess());
        // parseNetworkResponse only builds the Response; the listener runs only when
        // deliverResponse is called with its result.
        request.deliverResponse(response.result);
        assertEquals(1, delivered.size());
        assertEquals(Integer.valueOf(7), delivered.get(0).getId());
        assertEquals("Śrī Motors", delivered.get(0).getDealerName());
    }

    @Test
    public void malformedBodyBecomesParseError() {
        // An HTML body with a 200 status and no headers must still fail in parsing, not reach the
        // listener.
        Response<DealerDetails> response = request().parseNetworkResponse(new NetworkResponse(200,
                "<html>busy</html>".getBytes(StandardCharsets.UTF_8), Collections.emptyMap(), false));

        assertFalse(response.isSuccess());
        assertTrue(response.error instanceof ParseError);
    }
}
