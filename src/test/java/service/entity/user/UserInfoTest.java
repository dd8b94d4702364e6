/*
 * Round-trips a UserInfo.User through Java serialization and checks that its nested Token.TokenObj
 * comes back with its access token; writing throws unless both classes are serializable.
 */
package service.entity.user;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserInfoTest {

    @Test
    public void aUserWithItsTokenSerializes() throws Exception {
        UserInfo.User user = new UserInfo.User();
        user.phoneNumber = "13800001234";
        user.token = new Token.TokenObj();
        user.token.accessToken = "access-1";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(user);
        }
        // The user is read back from the written bytes as a new object, so the matching access
        // token shows it was both written and restored.
        UserInfo.User read = (UserInfo.User) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("access-1", read.token.accessToken);
    }
}
