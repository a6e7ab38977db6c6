package manit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-house framework's Code 128 encoder. Text is added in code set A, B or C
 * (C takes pairs of digits); getText gives the symbol, start code, data, check symbol and stop
 * code, as the characters of a Code 128 bar font (Vfont 'a'): values 0 to 94 as chars 32 to 126
 * (0 as 194), 95 to 106 as chars 195 to 206.
 */
public class BarCode128 {

  private final List<Integer> values = new ArrayList<>();
  private char set;

  public BarCode128(char set, String text) {
    this.set = set(set);
    values.add(103 + (this.set - 'A'));
    encode(text);
  }

  /** Adds text in code set set, switching to it first when needed. */
  public void append(char set, String text) {
    set = set(set);
    if(set != this.set) {
      values.add(set == 'A' ? 101 : set == 'B' ? 100 : 99);
      this.set = set;
    }
    encode(text);
  }

  public String getText() {
    int check = values.get(0);
    for(int i = 1; i < values.size(); i++) {
      check += i * values.get(i);
    }
    StringBuilder sb = new StringBuilder();
    for(int v : values) {
      sb.append(symbol(v));
    }
    return sb.append(symbol(check % 103)).append(symbol(106)).toString();
  }

  private void encode(String text) {
    if(set == 'C') {
      if(!text.matches("([0-9][0-9])*")) {
        throw new IllegalArgumentException("code set C takes pairs of digits: " + text);
      }
      for(int i = 0; i < text.length(); i += 2) {
        values.add(Integer.parseInt(text.substring(i, i + 2)));
      }
      return;
    }
    for(char c : text.toCharArray()) {
      if(set == 'A' && c < 32) {
        values.add(c + 64);
      }
      else if(c >= 32 && (set == 'A' ? c <= 95 : c <= 127)) {
        values.add(c - 32);
      }
      else {
        throw new IllegalArgumentException("code set " + set + " has no char " + (int)c);
      }
    }
  }

  private static char set(char set) {
    set = Character.toUpperCase(set);
    if(set < 'A' || set > 'C') {
      throw new IllegalArgumentException("no code set " + set);
    }
    return set;
  }

  private static char symbol(int v) {
    return (char)(v == 0 ? 194 : v < 95 ? v + 32 : v + 100);
  }
}
