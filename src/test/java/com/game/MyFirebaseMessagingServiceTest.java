/*
 * Serves an 8 by 4 PNG from a local HTTP server and feeds MyFirebaseMessagingService two messages
 * built from one Bundle. The first message has a reachable image URL. It must post notification 0
 * on the baucua_default channel with the message text, the picture as its large icon, and a tap
 * intent to AndroidLauncher that carries the AnotherActivity extra. The second message has an
 * unusable image. It must still post under the same id, with the new extra and no large icon.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void aMessagePostsItsNotificationWithThePictureWhenItLoads() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 takes any free port on the loopback address, and that port is read back below to
        // build the image URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gift.png", exchange -> {
            // The declared length equals the body length, so the client can read the whole PNG.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "sender");
            bundle.putString("gcm.notification.body", "body");
            bundle.putString("message", "Nhận quà");
            bundle.putString("AnotherActivity", "InGame");
            bundle.putString("image", "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/gift.png");
            service.onMessageReceived(new RemoteMessage(bundle));

            Notification notification = shadowOf(manager).getNotification(0);
            assertEquals("baucua_default", notification.getChannelId());
            assertNotNull(manager.getNotificationChannel("baucua_default"));
            assertEquals("Nhận quà", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // A width of 8 matches the served image, so the picture was decoded from the server's
            // bytes.
            assertEquals(8, service.image.getWidth());
            assertNotNull(notification.getLargeIcon());
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(AndroidLauncher.class.getName(), open.getComponent().getClassName());
            assertEquals("InGame", open.getStringExtra("AnotherActivity"));

            bundle.putString("image", "not a url");
            bundle.putString("AnotherActivity", "Shop");
            service.onMessageReceived(new RemoteMessage(bundle));
            // Reading id 0 again shows the second message replaced the first notification.
            notification = shadowOf(manager).getNotification(0);
            assertEquals("Shop", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("AnotherActivity"));
            assertEquals("Nhận quà", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertNull(notification.getLargeIcon());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
