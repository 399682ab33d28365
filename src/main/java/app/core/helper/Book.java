/*
 * Describes the bundled e-books; getAllBooks builds them from a flat string table.
 */
package app.core.helper;

import java.util.ArrayList;
import java.util.List;

/** An e-book shipped with the app: name, author, tags ("#a#b") and file name. */
public class Book {
    /**
     * Four strings per book, in the order name, author, tag, file name. The length must stay a
     * multiple of four, or getAllBooks reads past the end. The 16 entries here give 4 books.
     */
    static final String[] BOOKS = {
            "微积分讲义", "林青", "#数学#基础课", "微积分讲义_上册.pdf",
            "大学物理导引", "周远", "#物理#基础课", "大学物理导引.pdf",
            "程序设计入门", "陈默", "#计算机", "程序设计入门_第三版.pdf",
            "有机化学笔记", "林青", "#化学#笔记", "有机化学笔记.pdf"};

    public String name, author, tag, fileName;

    public Book(String name, String author, String tag, String fileName) {
        this.name = name;
        this.author = author;
        this.tag = tag;
        this.fileName = fileName;
    }

    public static List<Book> getAllBooks() {
        List<Book> list = new ArrayList<>();
        // Builds new Book objects on every call, so a caller may change them without affecting
        // other callers.
        for (int i = 0; i < BOOKS.length; i += 4) list.add(new Book(BOOKS[i], BOOKS[i + 1], BOOKS[i + 2], BOOKS[i + 3]));
        return list;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    public String getFileName() {
        return fileName;
    }
}
