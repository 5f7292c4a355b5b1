/*
 * Reads phone contacts from the Android contacts provider and prepares them for display.
 * getContactList queries every phone row as a FileProxy job and turns each row into an entity with
 * createContactEntity. filterContactList keeps entries with a valid number and sets each kept
 * entry's first pinyin letter. sortContactList relies on that letter, so filtering must come
 * first. fillContactPhotos then attaches a photo to each entity in place as another FileProxy job,
 * and getContact reads a single row from a caller-supplied uri with the same column set.
 */
package com.telvolio.master.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.github.chuanchic.utilslibrary.PublicUtil;
import com.github.chuanchic.utilslibrary.threadutil.FileProxy;
import com.github.chuanchic.utilslibrary.threadutil.SingleThreadProxy;
import com.github.promeg.pinyinhelper.Pinyin;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.model.entity.ContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsUtil {

    /**
     * The callback is invoked from inside the FileProxy job, not on the caller's thread. It always
     * receives a non-null list: the list is empty when the query returns nothing or fails, and
     * exceptions are swallowed so the callback still fires.
     */
    public static void getContactList(ContactListCallback callback) {
        FileProxy.getInstance().addProxyRunnable(new SingleThreadProxy.ProxyRunnable() {
            @Override
            public void run() {
                //联系人表
                Uri localUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                //查询条件,要查询的字段
                String[] columns = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,//名字
                        ContactsContract.CommonDataKinds.Phone.NUMBER,//电话号码
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID//联系人id
                };
                // The list is created outside the try block, so rows read before a mid-loop
                // failure are still delivered.
                List<ContactEntity> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    ContentResolver cr = MyApplication.INSTANCE.getContentResolver();
                    cursor = cr.query(localUri, columns, null, null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            ContactEntity entity = createContactEntity(cursor);
                            // A row whose fields cannot be read yields null and is skipped, so one
                            // bad row does not drop the rest.
                            if (entity != null) {
                                list.add(entity);
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // The cursor is closed in finally, so it is released even when iteration
                    // throws.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(list);
                }
            }
        });
    }

    /**
     * Reads the three columns from the cursor's current row by name, so the cursor must include
     * them. Spaces are removed from the name, and spaces and hyphens from the number; for example
     * "138 0013-8000" becomes "13800138000". A null name or number makes replaceAll throw, and the
     * method then returns null. The entity is only built after every read succeeds, so no
     * half-filled entity is returned.
     */
    public static ContactEntity createContactEntity(Cursor cursor) {
        ContactEntity entity = null;
        try {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //有的名字存在空格
            name = name.replaceAll(" ", "");
            String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            //有的手机号存在空格
            phone = phone.replaceAll(" ", "");
            //有的手机号存在"-"
            phone = phone.replaceAll("-", "");
            String cid = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            entity = new ContactEntity();
            entity.setName(name);
            entity.setPhone(phone);
            entity.set_id(cid);
        } catch (Exception e) {
        }
        return entity;
    }

    public interface ContactListCallback {
        void onResult(List<ContactEntity> list);
    }

    /**
     * Returns null for a null uri, for a query with no rows, or on any failure. Only the first row
     * is converted, and the uri must expose the same three Phone columns.
     */
    public static ContactEntity getContact(Uri uri) {
        if (uri == null) {
            return null;
        }
        ContactEntity entity = null;
        //查询条件,要查询的字段
        String[] columns = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,//名字
                ContactsContract.CommonDataKinds.Phone.NUMBER,//电话号码
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID//联系人id
        };
        Cursor cursor = null;
        try {
            ContentResolver cr = MyApplication.INSTANCE.getContentResolver();
            cursor = cr.query(uri, columns, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    entity = createContactEntity(cursor);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return entity;
    }

    /**
     * Sorts the given list in place and returns that same list. Entries are ordered by firstChar
     * and then by full name, both with case-sensitive String.compareTo, so "Z" sorts before "a".
     * Every entry needs a non-null firstChar and name, which holds for lists returned by
     * filterContactList.
     */
    public static List<ContactEntity> sortContactList(List<ContactEntity> contactList) {
        Collections.sort(contactList, new Comparator<ContactEntity>() {
            @Override
            public int compare(ContactEntity lhs, ContactEntity rhs) {
                if (lhs.getFirstChar().equals(rhs.getFirstChar())) {
                    return lhs.getName().compareTo(rhs.getName());
                } else {
                    return lhs.getFirstChar().compareTo(rhs.getFirstChar());
                }
            }
        });
        return contactList;
    }

    /**
     * Returns a new list, leaving the input list itself unchanged, but sets firstChar on each
     * entity it keeps. A null or empty input yields an empty list. An entry is dropped if its
     * phone fails PublicUtil.isPhoneNum or its name converts to empty pinyin.
     */
    public static List<ContactEntity> filterContactList(List<ContactEntity> list) {
        List<ContactEntity> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ContactEntity entity : list) {
                if (PublicUtil.isPhoneNum(entity.getPhone())) {
                    String pinyin = Pinyin.toPinyin(entity.getName(), "");
                    if (!TextUtils.isEmpty(pinyin)) {
                        // With an empty separator the pinyin syllables are joined, so the first
                        // character is the first letter of the first syllable.
                        entity.setFirstChar(pinyin.substring(0, 1));
                        result.add(entity);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Mutates the passed entities rather than returning new ones, and runs one provider query per
     * contact. An entity with no photo row gets null. The callback carries no data, so the caller
     * re-reads the list it passed in once onResult fires.
     */
    public static void fillContactPhotos(List<ContactEntity> list, PhotoListCallback callback) {
        FileProxy.getInstance().addProxyRunnable(new SingleThreadProxy.ProxyRunnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    ContentResolver cr = MyApplication.INSTANCE.getContentResolver();
                    for (ContactEntity entity : list) {
                        Bitmap photo = getContactPhoto(cr, entity.get_id());
                        entity.setPhoto(photo);
                    }
                }
                if (callback != null) {
                    callback.onResult();
                }
            }
        });
    }

    public interface PhotoListCallback {

        void onResult();
    }

    /**
     * Looks in the Data table for the photo row of one contact and decodes the first match's blob.
     * It returns null when there is no row, the blob is null, the bytes do not decode, or the
     * query throws.
     */
    public static Bitmap getContactPhoto(ContentResolver cr, String cid) {
        Uri localUri = ContactsContract.Data.CONTENT_URI;
        String[] columns = new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO};
        // The contact id is bound through selectionArgs, while the photo MIME type constant is
        // embedded directly in the selection.
        String selection = ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID
                + "=? AND " +
                ContactsContract.Data.MIMETYPE
                + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'";
        String[] selectionArgs = new String[]{cid};
        Bitmap res = null;
        Cursor cursor = null;
        try {
            cursor = cr.query(localUri, columns, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                byte[] photo = cursor.getBlob(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
                if (photo != null) {
                    res = BitmapFactory.decodeByteArray(photo, 0, photo.length);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return res;
    }
}
