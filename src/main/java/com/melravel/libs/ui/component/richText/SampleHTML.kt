/*
 * Holds one HTML fragment with one block per markup case a rich-text renderer can meet. The cases
 * are images, plain, bold and oblique text, colored and underlined spans, text and image links
 * with a link class, left, center and right alignment, nested itemization lists, empty spans and
 * an empty paragraph. Each case sits in its own div, so it can be checked on its own. The last
 * block wraps two images in a list marked as a box type, and the second image sits inside an
 * anchor.
 */
package com.melravel.libs.ui.component.richText

/**
 * Raw string with no trimIndent, so the indentation and line breaks between tags stay in the value
 * as whitespace text. The itemization lists nest by putting div, p and ul inside a ul next to its
 * li items. They go five ul levels deep, and the third level holds no li of its own.
 */
const val SampleHtml = """
    <div class="ss-content-area content-area-image"><img src="https://images.sample-cdn.example/images/835726194308/common/OEZPfN4TuKOdiqYN7pJV.png">                                             </div>
       
    <div>
    <p>Plane text</p>
 </div>
 <div>
    <p><strong>Bold Text</strong></p>
 </div>
 <div>
    <p>test before italic <span style="font-style: oblique;">Italic Text</span></p>
 </div>
 <div >
    <p>
       <span style="color: #2f08f2;">
       Color Text
       </span>
    </p>
 </div>
 <div >
    <p><span style="color: #0b0b0b;">
      <span>test</span>
      <span style="text-decoration: underline;color: #f50404;">Under Bar</span>
   </span>
    </p>
 </div>
 <div >
    <p><span style="color: #0b0b0b;"><span style="text-decoration: underline;"></span></span><a class="linktype-0" class="content-area-link" href="https://www.google.com">https://www.google.com</a></p>
 </div>
 <div >
    <p><a class="linktype-0" class="content-area-link" href="https://www.google.com">Text Link</a></p>
 </div>
 <div  style="text-align:left;">
    <p>Left Aligment</p>
 </div>
 <div  style="text-align:center;">
    <p>Center Alignment</p>
 </div>
 <div  style="text-align:right;">
    <p>Right Alignment</p>
 </div>
 <div >
    <p>
    <ul class="ss-itemization-list">
      <li class="ss-itemization">Parent Item 1</li>
       <li class="ss-itemization">Parent Item 2</li>
       <div >
          <p>
          <ul class="ss-itemization-list">
             <li class="ss-itemization">Child Item 1</li>
             <li class="ss-itemization">Child Item 2</li>
             <div >
                <p>
                <ul class="ss-itemization-list">
                   <div >
                      <p>
                      <ul class="ss-itemization-list">
                         <li class="ss-itemization">Item 1</li>
                         <li class="ss-itemization">Item 2</li>
                         <div >
                      <p>
                      <ul class="ss-itemization-list">
                         <li class="ss-itemization">Item 1</li>
                         <li class="ss-itemization">Item 2</li>
                      </ul>
                      </p>
                   </div>
                      </ul>
                      </p>
                   </div>
                </ul>
                </p>
             </div>
          </ul>
          </p>
       </div>
    </ul>
    </p>
 </div>
 <div >
    <p><span style="font-style: oblique;"></span></p>
 </div>
 <div class="ss-article-box boxtype-2">
    <ul class="ss-boxtype-list boxtype-2-list" style="list-style-type: none">
       <li class="position-1" >
          <div class="ss-content-area content-area-image"><img src="https://images.sample-cdn.example/images/835726194308/common/OEZPfN4TuKOdiqYN7pJV.png">                                             </div>
       </li>
       <li class="position-2" >
          <div class="ss-content-area content-area-image"><a class="linktype-0" href="https://www.google.com"><img src="https://images.sample-cdn.example/images/835726194308/common/eWemFG3NjOOdCttmsaC5.png">              
             </a>                              
          </div>
       </li>
    </ul>
 </div>
 <div >
    <p></p>
 </div>
"""
