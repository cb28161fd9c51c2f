/*
 * Tests the review screen for order 206, whose ListView shows two product rows, each with a text
 * box and a picture grid whose last cell adds a picture. The @Before method grants storage
 * permission, signs in user 1, opens the screen and waits for both rows to be laid out. pick
 * writes a small file, taps the row's add cell, answers the picker's ACTION_GET_CONTENT request
 * with the file's URI and waits for the grid to grow by one. Tests then submit with comnit2 and
 * check the store's evaluations, uploads and order status under the store's monitor: the status
 * reads "5" while nothing is sent and "6" after a successful send.
 */
package com.ralmelia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.luck.picture.lib.config.PictureConfig;
import com.ralmelia.ui.activity.Shopcar.pjialvActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing the reviews of a received order (206: two products). */
public class ReviewScreenTest extends ScreenTest {

    private pjialvActivity screen;
    private ListView rows;

    @Before
    public void openReview() {
        // Granted before the screen opens, so any check the screen makes for external-storage
        // write permission passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("1");
        screen = open(pjialvActivity.class, "product_id", "206");
        rows = screen.findViewById(R.id.lv_pjia);
        // ListView children exist only once laid out, so this waits until both rows are.
        waitFor(() -> rows.getChildCount() == 2);
    }

    private View row(int i) {
        // getChildAt indexes laid-out children, not adapter positions; with two rows both are laid
        // out, so i is also the row's position.
        waitFor(() -> rows.getChildCount() > i);
        return rows.getChildAt(i);
    }

    private RecyclerView grid(int i) {
        return row(i).findViewById(R.id.recycler);
    }

    private File pick(int i, String name) throws IOException {
        // The named file is created in the app's internal files directory.
        return pick(i, new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
    }

    /** Picks the file for row i through the add cell and the picker's answer. */
    private File pick(int i, File file) throws IOException {
        // Five bytes: the PNG signature's first four, then the row index, so files picked for
        // different rows differ and the upload's bytes can be matched to one file.
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', (byte) i});
        RecyclerView grid = grid(i);
        // Before any pick the grid holds only the add cell, so cells is 1 and the tap goes to
        // child 0.
        int cells = grid.getAdapter().getItemCount();
        // Waits until every adapter item is laid out, so that getChildAt(cells - 1) is the add
        // cell.
        waitFor(() -> grid.getChildCount() == cells);
        grid.getChildAt(cells - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        // Hands the picker's result straight to the screen, with the file's URI as the data.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // One pick adds one cell, so 1 becomes 2; the picture sits before the add cell, as
        // aTappedPictureIsPreviewedFromItsOwnRow relies on.
        waitFor(() -> grid(i).getAdapter().getItemCount() == cells + 1);
        return file;
    }

    private void write(int i, String text) {
        ((EditText) row(i).findViewById(R.id.tvcontext)).setText(text);
    }

    private List<Map<String, Object>> evaluations() {
        synchronized (store) {
            // Every evaluation of order 206 in the store's order; the tests read index 0 as the
            // first row's product.
            return store.select("evaluations", r -> "206".equals(r.get("order_id")));
        }
    }

    private String status() {
        synchronized (store) {
            return (String) store.find("orders", "order_id", "206").get("status");
        }
    }

    @Test
    public void aReviewWithAPictureIsUploadedAndSent() throws IOException {
        File picture = pick(0, "a.png");
        write(0, "很好看");
        write(1, "很暖和");
        ((RatingBar) screen.findViewById(R.id.rb_norma2)).setRating(4);
        screen.findViewById(R.id.comnit2).performClick();
        waitFor(screen::isFinishing);
        // 1111 is the result code the screen sets when it finishes after a sent review.
        assertEquals(1111, shadowOf(screen).getResultCode());

        List<Map<String, Object>> rows = evaluations();
        assertEquals(2, rows.size());
        assertEquals("201", rows.get(0).get("product_id"));
        assertEquals("很好看", rows.get(0).get("content"));
        // Row 1 had no picture, so its pics field is empty, while row 0's pics holds the name of
        // its upload.
        assertEquals("", rows.get(1).get("pics"));
        assertEquals("4.0", rows.get(0).get("desc_score"));
        Map<String, Object> upload;
        synchronized (store) {
            upload = store.find("uploads", "name", (String) rows.get(0).get("pics"));
        }
        // The upload stored under row 0's pics name must carry exactly the bytes of the picked
        // file.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), (byte[]) upload.get("bytes"));
        // A sent review moves order 206 from status 5 to 6.
        assertEquals("6", status());
    }

    @Test
    public void aPictureFromThePickersFolderIsKeptForTheUpload() throws IOException {
        // The file sits in the screen's external Pictures directory; the test requires it to still
        // exist after the upload.
        File shot = pick(0, new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shot.png"));
        write(0, "很好看");
        write(1, "很暖和");
        screen.findViewById(R.id.comnit2).performClick();
        waitFor(screen::isFinishing);
        assertTrue(shot.exists());
    }

    @Test
    public void aTappedPictureIsPreviewedFromItsOwnRow() throws IOException {
        File first = pick(0, "a.png");
        pick(1, "b.png");
        // Tapping row 0's first cell must preview row 0's picture, not row 1's picture picked
        // later, through an ACTION_VIEW intent with the file's URI.
        grid(0).getChildAt(0).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(Uri.fromFile(first), preview.getData());
    }

    @Test
    public void anEmptyReviewIsRefusedAndSentOnceWritten() throws IOException {
        pick(0, "a.png");
        write(0, "很好看");
        // Row 1 has no text yet, so the send is refused with a toast: nothing is stored, the
        // status stays 5 and the screen stays open.
        screen.findViewById(R.id.comnit2).performClick();
        waitFor(() -> "请填写评价内容".equals(toast()));
        assertTrue(evaluations().isEmpty());
        assertEquals("5", status());
        assertFalse(screen.isFinishing());

        write(1, "很暖和");
        // Once row 1 is filled, the same button stores both evaluations in row order and finishes
        // the screen.
        screen.findViewById(R.id.comnit2).performClick();
        waitFor(screen::isFinishing);
        assertEquals(2, evaluations().size());
        assertEquals("很暖和", evaluations().get(1).get("content"));
    }

    @Test
    public void anUploadRefusedForASignedOutUserSendsNothing() throws IOException {
        pick(0, "a.png");
        write(0, "很好看");
        write(1, "很暖和");
        // Clearing mofanUserInfo signs the user out after the screen has opened, so the refusal
        // happens at the upload: no upload row, no evaluation and no status change.
        RuntimeEnvironment.getApplication().getSharedPreferences("mofanUserInfo", 0).edit().clear().commit();
        screen.findViewById(R.id.comnit2).performClick();
        waitFor(() -> "请先登录".equals(toast()));
        synchronized (store) {
            assertTrue(store.table("uploads").isEmpty());
        }
        assertTrue(evaluations().isEmpty());
        assertEquals("5", status());
        assertFalse(screen.isFinishing());
    }
}
