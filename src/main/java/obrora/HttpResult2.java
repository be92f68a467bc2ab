/*
 * Mutable holder for a response code, message and data. toString prints all three fields, with the
 * message in single quotes, in the form HttpResult{code=..., message='...', data=...}.
 */
package obrora;

public class HttpResult2 {
    public int code;
    public String message;
    public Object data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + this.code + ", message='" + this.message + "', data=" + this.data + '}';
    }
}
